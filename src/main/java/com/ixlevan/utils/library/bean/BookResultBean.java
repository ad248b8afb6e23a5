/*
 * Carries a book's reading position between screens and events as one mutable object, with a
 * getter and a setter for each field. It implements Serializable so it can travel as an Intent
 * extra, and every field is a primitive or a String, so it serialises without extra work. No
 * serialVersionUID is declared, so changing the fields changes the one computed for the class.
 */
package com.ixlevan.utils.library.bean;

import java.io.Serializable;

/**
 * Client-side reading position of a book, passed between the book screens (extra "BookResult")
 * and events. chapter and chapterId hold the chapter id, chapterPosition the page in it.
 */
public class BookResultBean implements Serializable {

    private int bookId;
    private String bookName;
    private String bookHeadUri;
    /**
     * Holds the same chapter id as chapterId, so setChapter and setChapterId should be given the
     * same value.
     */
    private int chapter;
    private int chapterId;
    private String chapterName;
    private int chapterPosition;
    /**
     * Total number of chapters. It stays 0 until setAllChapter is called.
     */
    private int allChapter;
    private int bookStutas;
    private boolean bookRack;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookHeadUri() {
        return bookHeadUri;
    }

    public void setBookHeadUri(String bookHeadUri) {
        this.bookHeadUri = bookHeadUri;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterPosition() {
        return chapterPosition;
    }

    public void setChapterPosition(int chapterPosition) {
        this.chapterPosition = chapterPosition;
    }

    public int getAllChapter() {
        return allChapter;
    }

    public void setAllChapter(int allChapter) {
        this.allChapter = allChapter;
    }

    public int getBookStutas() {
        return bookStutas;
    }

    public void setBookStutas(int bookStutas) {
        this.bookStutas = bookStutas;
    }

    public boolean isBookRack() {
        return bookRack;
    }

    public void setBookRack(boolean bookRack) {
        this.bookRack = bookRack;
    }
}
