/*
 * Stand-in for Play services' Status (library internal named only by the uncalled constructor
 * FtpException(Status)): plain declaration so the fragment compiles. b = the status code, h = its
 * message.
 */
package com.google.android.gms.common.api;

public final class Status {
    public int b;
    public String h;
}
