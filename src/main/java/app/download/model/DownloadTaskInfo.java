/*
 * Holds the state of one download task as mutable public fields with getters and setters, and
 * derives byte sizes from file counts. downloadedSize is doneCount times unitSize and totalSize is
 * totalCount times unitSize, so totalCount should be set before the first non-zero unit size for
 * setUnitSize to store a useful total. The copy constructor builds a second object holding the
 * same field values.
 */
package app.download.model;

/**
 * 记录了下载任务的实体类，记录任务不同状态时的具体信息
 */
public class DownloadTaskInfo {
	public String taskId;              //唯一ID
	public String title; 				//本地文件名
	public String url;					//下载链接地址
	public String localPath = "";		//本地存储路径
	/**
	 * M3u8ParseTask joins this with title as "title_path" to name the task folder.
	 */
	public String path; 				//用做存放下载文件的文件夹名的一部分
	public String type;
	public String dirPath;				//m3u8 下载的url
	public int doneCount;				//已经下载的文件个数
	public int totalCount;				//文件总个数
	public String md5;
	/**
	 * M3u8ParseTask uses the text after the last '/' of this value as the local playlist file
	 * name.
	 */
	public String tag;					//m3u8file 路径
	public String speedEnabled;		//是不是显示速度, "1" 表示可显示速度
	public String fileUrl;

	public String speed = "0K/s";			//当前速率,不显示的时候显示为0
	public long unitSize = 0;				//单个文件大小
	public long totalSize = 0;				//总文件大小
	public long downloadedSize = 0;		//已下载文件大小
	public String quality = "";
	public String sourceUrl = "";
	public String progressText = "0";

	public DownloadTaskInfo() {}

	/**
	 * Copies every field of rigth one by one; rigth must not be null.
	 */
	public DownloadTaskInfo(DownloadTaskInfo rigth) {
		taskId = rigth.taskId;
		title = rigth.title;
		url = rigth.url;
		path = rigth.path;
		type = rigth.type;
		dirPath = rigth.dirPath;
		doneCount = rigth.doneCount;
		totalCount = rigth.totalCount;
		md5 = rigth.md5;
		tag = rigth.tag;
		speedEnabled = rigth.speedEnabled;
		fileUrl = rigth.fileUrl;
		speed = rigth.speed;
		unitSize = rigth.unitSize;
		totalSize = rigth.totalSize;
		downloadedSize = rigth.downloadedSize;
		quality = rigth.quality;
		sourceUrl = rigth.sourceUrl;
		progressText = rigth.progressText;
		localPath = rigth.getLocalPath();
	}

	public String getProgressText(){
		return progressText;
	}

	public void setTotalCount(int c){
		totalCount = c;
	}

	public void setTotalSize(long s){
		totalSize = s;
	}

	/**
	 * 存储下载进度
	 * @param p 进度值
	 */
	public void setProgressText(String p){
		progressText = p;
	}

	/**
	 * Recomputes and caches the downloaded bytes from whole finished files, e.g. 3 done × 2048 =
	 * 6144, treating each file as unitSize bytes; the int count is widened to long before
	 * multiplying.
	 */
	public long calcDownloadedSize(){
		downloadedSize = doneCount * unitSize;
		return downloadedSize;
	}

	public void setDoneCount(int c){
		doneCount = c;
	}

	/**
	 * Only the first non-zero size is kept: zero is ignored, and later calls return early once
	 * unitSize is set. Storing it also sets totalSize from totalCount, e.g. 10 files of 2048 bytes
	 * give 20480.
	 */
	public void setUnitSize(long s){
		if(s == 0){
			return;
		}
		if(unitSize != 0){
			return;
		}
		unitSize = s;
		if(unitSize != 0){
			setTotalSize(totalCount * unitSize);
		}
	}


	public void setDirPath(String dp){
		dirPath = dp;
	}

	public String getDirPath(){
		return dirPath;
	}

	public void setPath(String p){
		path = p;
	}

	public String getPath(){
		return path;
	}

	public void setType(String t){
		type = t;
	}

	public String getType(){
		return type;
	}

	public void setTag(String t){
		tag = t;
	}

	public String getTag(){
		return tag;
	}

	public void setQuality(String q){
		quality = q;
	}

	public String getQuality(){
		return quality;
	}

	public void setSourceUrl(String su){
		sourceUrl = su;
	}

	public String getSourceUrl(){
		return sourceUrl;
	}

	public void setFileUrl(String fu){
		fileUrl = fu;
	}

	public String getFileUrl(){
		return fileUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setLocalPath(String lp) {
		localPath = lp;
	}

	public String getLocalPath() {
		return localPath;
	}

	/**
	 * 设置下载速度
	 */
	public void setSpeed(String s){
		speed = s;
	}

	public String getSpeed() {
		// Gives the stored speed only when speedEnabled is exactly "1"; any other value, including
		// null, yields the fixed zero string.
		if(speedEnabled != null && "1".equals(speedEnabled)){
			return speed;
		}
		return "0K/s";      //不显示速率，返回0
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getMd5() {
		return md5;
	}

	public void setSpeedEnabled(String speedenabled){
		this.speedEnabled = speedenabled;
	}

	public String getSpeedEnabled(){
		return speedEnabled;
	}

	public void setTaskId(String id){
		this.taskId = id;
	}

	public String getTaskId(){
		return taskId;
	}

	/**
	 * If unitSize is still 0, the result stays 0 and is computed again on the next call.
	 */
	public long getTotalSize() {
		if (totalSize == 0) {   //totalSize 为0时重新计算
			totalSize = totalCount * unitSize;
		}
		return totalSize;
	}

	public int getTotalCount(){
		return totalCount;
	}

	public int getDoneCount(){
		return doneCount;
	}

	public long getUnitSize(){
		return unitSize;
	}
}
