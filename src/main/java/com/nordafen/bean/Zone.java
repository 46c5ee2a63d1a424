/*
 * Pairs a zone name with an integer ID. Unlike the other beans it does not extend BaseEntity and
 * has no parser. For example, toString gives "Zone [zoneName=North, zoneID=3]".
 */
package com.nordafen.bean;

public class Zone {
	private String zoneName;
	private int zoneID;
	
	public Zone(){};
	public Zone(String zoneName,int zoneID){
		this.zoneName=zoneName;
		this.zoneID=zoneID;
	}
	
	public int getZoneID() {
		return zoneID;
	}
	public String getZoneName() {
		return zoneName;
	}
	public void setZoneID(int zoneID) {
		this.zoneID = zoneID;
	}
	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}
	@Override
	public String toString() {
		return "Zone [zoneName=" + zoneName + ", zoneID=" + zoneID + "]";
	}
}
