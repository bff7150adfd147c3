package android.device;

/**
 * Same shape as AppKeySetting, but with auth4AppAccess in place of auth4FileAccess and no
 * access4ChangeKey byte. Setters are unchecked.
 */
public class PiccKeySetting {
	
	boolean settingChangeable; 	  
	boolean auth4AppAccess;	  
	boolean auth4DirAccess;		  
	boolean keyChangeable;		
	
	public boolean isSettingChangeable() {
		return settingChangeable;
	}
	
	public void setSettingChangeable(boolean settingChangeable) {
		this.settingChangeable = settingChangeable;
	}
	
	public boolean isAuth4AppAccess() {
		return auth4AppAccess;
	}
	
	public void setAuth4AppAccess(boolean auth4AppAccess) {
		this.auth4AppAccess = auth4AppAccess;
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
