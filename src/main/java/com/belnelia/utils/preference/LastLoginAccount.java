/*
 * Plain holder for the saved account and password strings, both "" when unset.
 */
package com.belnelia.utils.preference;

public class LastLoginAccount {
    public String account;
    public String passWordMd5;
}
