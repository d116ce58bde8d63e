/*
 * Plain holder of a tree node's id, parent id and display name, filled and read through its
 * getters and setters.
 */
package com.xc.opal.model.json;

public class TreeJson {

	private String id;
	private String parentId;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
