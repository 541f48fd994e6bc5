package com.jalsarix.asklmid;

/**
 * The reader's menu. CurlActivity_Menu2 declares a field of this type and never uses it.
 */
class CustomMenu {
}
