package com.jalsarix.asklmid;

/** MainActivity2's picture tab: ImageMenu under the name MainActivity2 uses. */
public class ImageMenu_2 extends ImageMenu {
}
