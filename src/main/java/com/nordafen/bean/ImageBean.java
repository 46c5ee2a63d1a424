/*
 * Holds a folder name, a top image path and an image count; it has only getters and setters, with
 * no checks.
 */
package com.nordafen.bean;

public class ImageBean {

	private String topImagePath;
	private String folderName;
	private int imageCounts;
	
	public String getFolderName() {
		return folderName;
	}
	public int getImageCounts() {
		return imageCounts;
	}
	public String getTopImagePath() {
		return topImagePath;
	}
	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}
	public void setImageCounts(int imageCounts) {
		this.imageCounts = imageCounts;
	}
	public void setTopImagePath(String topImagePath) {
		this.topImagePath = topImagePath;
	}
	
}
