/*
 * User details held as Username, mobile and email public strings.
 */
package com.lanridor.foodiesapp.object;

public class UserInfoObject {
	public String Username;
	public String mobile;
	public String email;
}
