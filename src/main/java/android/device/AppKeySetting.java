package android.device;

/**
 * Plain holder with no checks. Fields are package-private, so code in android.device can change
 * them without going through these setters.
 */
public class AppKeySetting {
	
	boolean SettingChangeable; 	  
	boolean auth4FileAccess;	  
	boolean auth4DirAccess;		  
	boolean keyChangeable;		
	/**
	 * Setter accepts any byte, -128 to 127, unchecked.
	 */
	byte access4ChangeKey;		
	
	public byte getAccess4ChangeKey() {
		return access4ChangeKey;
	}
	
	public void setAccess4ChangeKey(byte access4ChangeKey) {
		this.access4ChangeKey = access4ChangeKey;
	}
	
	public boolean isSettingChangeable() {
		return SettingChangeable;
	}
	
	public void setSettingChangeable(boolean settingChangeable) {
		SettingChangeable = settingChangeable;
	}
	
	public boolean isAuth4FileAccess() {
		return auth4FileAccess;
	}
	
	public void setAuth4FileAccess(boolean auth4FileAccess) {
		this.auth4FileAccess = auth4FileAccess;
	}
	
	public boolean isAuth4DirAccess() {
		return auth4DirAccess;
	}
	
	public void setAuth4DirAccess(boolean auth4DirAccess) {
		this.auth4DirAccess = auth4DirAccess;
	}
	
	public boolean isKeyChangeable() {
		return keyChangeable;
	}
	
	public void setKeyChangeable(boolean keyChangeable) {
		this.keyChangeable = keyChangeable;
	}
	
	
	
	
	
	
	
	
	
}
