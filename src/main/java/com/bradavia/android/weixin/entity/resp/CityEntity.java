/*
 * Plain holder of one address entry with string id, parent id and name. It is filled through its
 * setters by CityXmlHandler, not by Gson.
 */
package com.bradavia.android.weixin.entity.resp;

/**
 * 省市(assets file/location.xml 的一项)；省份的 pid 为 "0"
 */
public class CityEntity {

	String id;
	String pid;
	String name;

	public String getId() {
		return id;
	}

	public String getPid() {
		return pid;
	}

	public String getName() {
		return name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setName(String name) {
		this.name = name;
	}
}
