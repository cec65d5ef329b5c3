/*
 * Five lesson constants, Lession1 through Lesson5, declared as an enum.
 */
package com.solbelix.learn.english.dialogLraning;

public enum Categories
{
    Lession1,
    Lession2,
    Lesson3,
    Lesson4,
    Lesson5,

}
