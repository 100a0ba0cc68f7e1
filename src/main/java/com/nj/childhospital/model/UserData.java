/*
 * A plain holder that HPrefenceHelp saves as JSON for the logged-in user.
 */
package com.nj.childhospital.model;

public class UserData {
    public String UserId;
    public String REGPAT_ID;
    public String PAT_NAME;
    public String MOBILE_NO;
    public String SFZ_NO;
}
