package com.nhn.android.data;

/**
 * Has no members; its listener type is declared separately.
 */
public class HttpSender
{
}
