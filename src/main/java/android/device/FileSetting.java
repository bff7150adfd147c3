package android.device;

/**
 * Setters store values as given. Nothing ties value to lowerLimit or upperLimit, or checks sizes
 * for sign.
 */
public class FileSetting{
	
	private byte fileID = 0;			
	private byte fileType = 0;			
	private byte comSetting = 0;		
	/**
	 * Starts as a zero-filled two-byte array, so reading it before setting never yields null.
	 */
	private byte [] accessSetting = new byte[2];	
	private int fileSize = 0;		
	
	private int lowerLimit;		
	private int upperLimit;		
	private int value;			
	private byte limitCreditEnable;	

	private int recordSize;		
	private int maxRecordNum;   
	
	
	
	
	public byte getFileID() {
		return fileID;
	}

	
	public void setFileID(byte fileID) {
		this.fileID = fileID;
	}

	
	public byte getFileType() {
		return fileType;
	}

	
	public void setFileType(byte fileType) {
		this.fileType = fileType;
	}

	
	public byte getComSetting() {
		return comSetting;
	}

	
	public void setComSetting(byte comSetting) {
		this.comSetting = comSetting;
	}

	
	/**
	 * Returns the stored array itself, so a caller writing into it changes this object.
	 */
	public byte[] getAccessSetting() {
		return accessSetting;
	}

	
	/**
	 * Keeps the given reference with no length or null check, so later edits to the caller's array
	 * show through.
	 */
	public void setAccessSetting(byte[] accessSetting) {
		this.accessSetting = accessSetting;
	}

	
	public int getFileSize() {
		return fileSize;
	}

	
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	
	public int getLowerLimit() {
		return lowerLimit;
	}

	
	public void setLowerLimit(int lowerLimit) {
		this.lowerLimit = lowerLimit;
	}

	
	public int getUpperLimit() {
		return upperLimit;
	}

	
	public void setUpperLimit(int upperLimit) {
		this.upperLimit = upperLimit;
	}

	
	public int getValue() {
		return value;
	}

	
	public void setValue(int value) {
		this.value = value;
	}

	
	public byte getLimitCreditEnable() {
		return limitCreditEnable;
	}

	
	public void setLimitCreditEnable(byte limitCreditEnable) {
		this.limitCreditEnable = limitCreditEnable;
	}

	
	public int getRecordSize() {
		return recordSize;
	}

	
	public void setRecordSize(int recordSize) {
		this.recordSize = recordSize;
	}

	
	public int getMaxRecordNum() {
		return maxRecordNum;
	}

	
	public void setMaxRecordNum(int maxRecordNum) {
		this.maxRecordNum = maxRecordNum;
	}
	
	
	
	
	
	
	
	
}
