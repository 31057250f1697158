/*
 * Gson model for the suggestion reply: a message plus a data object whose words list is parsed
 * into SugWord items, read through getData().getWords().
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.search.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.search.SugWord;

import java.io.Serializable;
import java.util.List;

@Keep
public class SuggestWordsResponse implements Serializable {

    @Keep
    public static class DataDTO {
        /**
         * Null when the JSON carries no words key.
         */
        @SerializedName("words")
        @Expose
        private List<SugWord> words;


        public List<SugWord> getWords() {
            return words;
        }

    }

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DataDTO data;


    public DataDTO getData() {
        return data;
    }

}
