/*
 * One terms entry holding an id, a heading and description text.
 */
package com.lanridor.foodiesapp.object;

public class TermsAndConditionsObject {
	public String TermsId;
	public String Heading;
	public String Description;
}
