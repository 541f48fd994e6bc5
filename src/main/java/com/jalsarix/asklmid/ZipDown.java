package com.jalsarix.asklmid;

/**
 * The data update that NewDialogFile offers: GetNewJoobo2's download of the newest bulletin.
 */
public class ZipDown extends GetNewJoobo2 {
}
