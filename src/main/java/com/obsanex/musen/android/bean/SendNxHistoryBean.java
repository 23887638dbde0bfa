/*
 * Exposes every value as a public mutable field with no accessors; unset ints read 0, Strings null
 * and the boolean false.
 */
package com.obsanex.musen.android.bean;

public class SendNxHistoryBean
{

    public String swrUuid;
    public String swrStUuid;
    public String swrSuUuid;
    public int swrNumber;
    public String swrCreatetime;
    public boolean swrIsdelete;
    public int startIndex;
    public int pageSize;
    public String swrStName;
    public String swrSuName;
    public String swrSuImage;
}
