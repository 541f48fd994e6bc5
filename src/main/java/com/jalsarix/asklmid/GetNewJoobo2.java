package com.jalsarix.asklmid;

/**
 * The online start: its statics are GetNewJoobo's, so both names reach one current bulletin.
 */
public class GetNewJoobo2 extends GetNewJoobo {
}
