package com.tencent.mars.xlog

import java.io.File

/** Deletes the file or folder at path with all it holds; a missing path is left as it is. */
fun delete(path: String) {
    File(path).deleteRecursively()
}
