/*
 * Pairs a display name with the address of a PDF.
 */
package com.qualaren.ycl.courseware.bean

class PdfBean(val name: String, val pdfUrl: String)
