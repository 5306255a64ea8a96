/*
 * A type 5 element that carries a display name.
 */
package com.qualaren.ycl.clazz_api.bean

class PdfElementBean(val name: String): ElementBean(5) {

    /**
     * Two PDF elements are equal when their type, text, path, url and name all match.
     */
    override fun equals(other: Any?): Boolean {
        if(other == null){
            return false
        }
        if (other !is PdfElementBean){
            return false
        }
        return type == other.type
                && text == other.text
                && path == other.path
                && url == other.url
                && name == other.name
    }
}
