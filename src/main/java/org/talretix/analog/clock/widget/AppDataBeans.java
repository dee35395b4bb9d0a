/*
 * Holds one AppMaster row as strings. The constructor takes the eight columns in the same order as
 * the table, and DatabaseAdapter relies on that order when it reads them by index. Getters and
 * setters expose each field.
 */
package org.talretix.analog.clock.widget;

public class AppDataBeans {
	/**
	 * Numeric ids are kept as strings because DatabaseAdapter reads every column with getString.
	 */
	String AMID;
	String DAID;
	/**
	 * TTID is not a constructor argument, so it stays null until setTTID is called.
	 */
	String TTID;
	String PackageName;
	String AppName;
	String IconPath;
	String FullScreenPath;
	String Category;
	String Status;
	public AppDataBeans(String aMID, String dAID, String packageName,
			String appName, String iconPath, String fullScreenPath,
			String category, String status) {
		super();
		AMID = aMID;
		DAID = dAID;
		PackageName = packageName;
		AppName = appName;
		IconPath = iconPath;
		FullScreenPath = fullScreenPath;
		Category = category;
		Status = status;
	}
	public String getAMID() {
		return AMID;
	}
	public void setAMID(String aMID) {
		AMID = aMID;
	}
	public String getDAID() {
		return DAID;
	}
	public void setDAID(String dAID) {
		DAID = dAID;
	}
	public String getPackageName() {
		return PackageName;
	}
	public void setPackageName(String packageName) {
		PackageName = packageName;
	}
	public String getAppName() {
		return AppName;
	}
	public void setAppName(String appName) {
		AppName = appName;
	}
	public String getIconPath() {
		return IconPath;
	}
	public void setIconPath(String iconPath) {
		IconPath = iconPath;
	}
	public String getFullScreenPath() {
		return FullScreenPath;
	}
	public void setFullScreenPath(String fullScreenPath) {
		FullScreenPath = fullScreenPath;
	}
	public String getCategory() {
		return Category;
	}
	public void setCategory(String category) {
		Category = category;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getTTID() {
		return TTID;
	}
	public void setTTID(String tTID) {
		TTID = tTID;
	}
	
}
