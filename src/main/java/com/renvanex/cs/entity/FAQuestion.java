/*
 * Public-field record that the FAQ list's adapter hands out per item.
 */
package com.renvanex.cs.entity;

/**
 * One FAQ entry, as read from faq.json.
 */
public class FAQuestion
{
	public int typeId;
	public String typeName;
	public String title;
	public String contentType;
	public String content;
}
