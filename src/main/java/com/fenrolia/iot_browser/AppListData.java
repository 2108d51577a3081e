/*
 * Holds one app entry from the server's app list. The constructor copies the server's fields.
 * storeType, the store name shown in the list, starts empty, and appBtnType starts as Install;
 * both are set afterwards through setters. A caller that skips the setters therefore gets an empty
 * store label and an install button.
 */
package com.fenrolia.iot_browser;

//Api 앱 목록 정보 전용 Class

public class AppListData
{
    private String appId = "";
    private String appIconUrl = "";
    private String appName = "";
    private String appPrice = "";
    private int appRanking = 0;
    private String appDownloadCount = "";
    private String appPackageName = "";
    private String appVersion = "";
    private String appCustomScheme = "";
    private String appDownloadUrl = "";
    private String appStoreType = "";  //서버의 store_type
    private String storeType = "";     //화면에 표시할 store 이름
    /**
     * AppResultAdapter shows the install label for this value and for anything that is not Web or
     * Run.
     */
    private LaunchType appBtnType = LaunchType.Install;

    /**
     * Values are stored as given, so a null string replaces the empty default and its getter then
     * returns null.
     */
    public AppListData(String appID, String appIconUrl, String appName, String appPrice, int appRanking, String appDownloadCount, String appPackageName, String appVersion, String appCustomScheme, String appDownloadUrl, String appStoreType){
    	this.appId = appID;
    	this.appIconUrl = appIconUrl;
    	this.appName = appName;
    	this.appPrice = appPrice;
    	this.appRanking = appRanking;
    	this.appDownloadCount = appDownloadCount;
    	this.appPackageName = appPackageName;
    	this.appVersion = appVersion;
    	this.appCustomScheme = appCustomScheme;
    	this.appDownloadUrl = appDownloadUrl;
    	this.appStoreType = appStoreType;
    }

    public String getAppID(){
    	return appId;
    }

    public String getAppIconUrl(){
    	return appIconUrl;
    }

    public String getAppName(){
    	return appName;
    }

    public int getAppRanking(){
    	return appRanking;
    }

    public String getAppDownloadCount(){
    	return appDownloadCount;
    }

    public String getAppVersion(){
    	return appVersion;
    }

    public String getStoreType(){
    	return storeType;
    }

    public LaunchType getAppBtnType(){
    	return appBtnType;
    }

    public String getAppStoreType(){
    	return appStoreType;
    }

    public String getAppPackageName(){
    	return appPackageName;
    }

    public void setStoreType(String storeType){
    	this.storeType = storeType;
    }

    public void setAppBtnType(LaunchType appBtnType){
    	this.appBtnType = appBtnType;
    }
}
