/*
 * Serves two uses. The (String, String) constructor fills the two dialog lines of one list row.
 * The (String, boolean) constructor fills a single text with a flag telling which line it came
 * from. Fields not set by the chosen constructor stay null or false.
 */
package com.solbelix.learn.english.dialogLraning;

public class itemdata {

        String diaTextOne;
        String diaTextTwo;

        public itemdata(String diaTextOne, String diaTextTwo) {
            this.diaTextOne = diaTextOne;
            this.diaTextTwo = diaTextTwo;
        }

        public String getDiaTextOne() {
            return diaTextOne;
        }

        public void setDiaTextOne(String diaTextOne) {
            this.diaTextOne = diaTextOne;
        }

        public String getDiaTextTwo() {
            return diaTextTwo;
        }

        public void setDiaTextTwo(String diaTextTwo) {
            this.diaTextTwo = diaTextTwo;
        }

        String text;
        /**
         * DialogAdapter sets this true for a top-line text and false for a bottom-line text.
         */
        boolean isOne;

        public itemdata(String text, boolean isOne) {
            this.text = text;
            this.isOne = isOne;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isOne() {
            return isOne;
        }

        public void setOne(boolean one) {
            isOne = one;
        }

    }
