/*
 * Notification with a title, a message and a date, each a plain string.
 */
package com.lanridor.foodiesapp.object;

public class NotificationObject {
	public String title;
	public String message;
	public String date;
}
