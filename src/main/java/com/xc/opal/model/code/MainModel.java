/*
 * Mutable menu-entry bean holding id, name, url and parentId, filled through setters and read
 * through getters.
 */
package com.xc.opal.model.code;

public class MainModel {

	private String id;
	private String name;
	private String url;
	/**
	 * Every field starts null, and setters store values without checks.
	 */
	private String parentId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

}
