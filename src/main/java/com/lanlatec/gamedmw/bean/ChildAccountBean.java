package com.lanlatec.gamedmw.bean;

/**
 * A child account; ChildAccountActivity keeps a list of them.
 */
public class ChildAccountBean {
}
