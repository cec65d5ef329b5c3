package com.solbelix.learn.english.Dictionary.Model;

/**
 * One dictionary entry: an English word and its Urdu meaning.
 */
public class Word {
    public String english;
    public String urdu;

    public Word(String english, String urdu) {
        this.english = english;
        this.urdu = urdu;
    }
}
