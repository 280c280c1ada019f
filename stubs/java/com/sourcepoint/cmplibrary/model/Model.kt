// Stand-in for the Sourcepoint CMP library's models (consent SDK, not served by any registry).
package com.sourcepoint.cmplibrary.model

enum class MessageLanguage { ENGLISH }

enum class PMTab { PURPOSES }

class ConsentAction
