/*
 * Holds one topic from the server plus two local values. databaseId stays -1 until setDatabaseID
 * assigns a stored row id. btnType is the favorite action for the topic and starts as Delete. The
 * server fields are set once in the constructor and only read afterwards.
 */
package com.fenrolia.iot_browser;

//Api 토픽 정보 전용 Class

public class TopicData
{
	private long databaseId = -1; // db id

    private String topicCode = "";         //토픽 코드
    private String topicId = "";           //토픽 아이디
    private String topicName = "";         //토픽 이름
    private String topicCategory = "";     //카테고리 코드
    private String topicCategoryName = ""; //카테고리 이름
    /**
     * The mode and join flag are kept as raw server strings; nothing in this class interprets
     * them.
     */
    private String topicMode = "";         //공개 여부
    private String topicJoinYN = "";       //가입 여부
    private int topicUserCount = 0;
    private int topicDeviceCount = 0;

    //Favorite Btn Type
    private FavoriteAction btnType = FavoriteAction.Delete;

    /**
     * Arguments are stored as given, so null strings replace the empty defaults and the getters
     * then return null.
     */
    public TopicData(String topicCode, String topicID, String topicName, String topicCategory, String topicCategoryName, String topicMode, String topicJoinYN, int topicUserCount, int topicDeviceCount){
    	this.topicCode = topicCode;
    	this.topicId = topicID;
    	this.topicName = topicName;
    	this.topicCategory = topicCategory;
    	this.topicCategoryName = topicCategoryName;
    	this.topicMode = topicMode;
    	this.topicJoinYN = topicJoinYN;
    	this.topicUserCount = topicUserCount;
    	this.topicDeviceCount = topicDeviceCount;
    }

    public long getDatabaseID(){
    	return databaseId;
    }

    public String getTopicCode(){
    	return topicCode;
    }

    public String getTopicID(){
    	return topicId;
    }

    public String getTopicName(){
    	return topicName;
    }

    public String getTopicCategory(){
    	return topicCategory;
    }

    public String getTopicCategoryName(){
    	return topicCategoryName;
    }

    public String getTopicMode(){
    	return topicMode;
    }

    public String getTopicJoinYN(){
    	return topicJoinYN;
    }

    public int getTopicUserCount(){
    	return topicUserCount;
    }

    public int getTopicDeviceCount(){
    	return topicDeviceCount;
    }

    public FavoriteAction getBtnType(){
    	return btnType;
    }

    public void setDatabaseID(long databaseId){
    	this.databaseId = databaseId;
    }

    public void setBtnType(FavoriteAction btnType){
    	this.btnType = btnType;
    }
}
