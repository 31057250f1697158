package com.smart.system.infostream.newscard.presenter;

/**
 * Holds no rules or members.
 */
public class InfoAdShowRules {

}//end of class
