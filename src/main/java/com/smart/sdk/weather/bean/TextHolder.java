/*
 * Holds one string fixed at construction and returned by getText.
 */
package com.smart.sdk.weather.bean;

public class TextHolder {

    String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
