package com.jalsarix.asklmid;

/** The quiz screen under the name the unsuffixed screens start it by. */
public class ShowTest extends ShowTest2 {}
