package companion

class HtmlWrapper {
	
	companion object {
		
		/**
		 * Injects a set of required rules to the <head> block of a creative
		 * html.
		 */
		fun injectHead( html: String,  headStartIndex:Int,  headEndIndex:Int): String {
			val strImg = "img{position: absolute; top: 0; left: 0; width: 100%; height: 100%; object-fit: contain;}";
			val strMeta = "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\"/>";
			val sb = StringBuilder()
			
			var endTag = "</head>"
			// Tags are matched exactly and in lowercase, so a head with attributes is not
			// recognised.
			if (!html.contains("<head>")) {
				sb.append("<head>").append("<style>").append(strImg).append("</style>").append(strMeta);
			} else {
				val oldGroup = html.substring(headStartIndex, headEndIndex);
				endTag = oldGroup.replace("<head>", "<head><style>" + strImg + "</style>" + strMeta);
			}
			
			return sb.append(endTag).toString()
		}
		
		/**
		 * Method to prepare html with injected imports. In case if the given
		 * html is incorrect it will be wrapped and injected by required
		 * data.
		 *
		 * @param htmlData Html data to prepare.
		 * @return Prepared html.
		 */
		fun wrapHtml( htmlData: String): String {
			
			val headStartIndex = htmlData.indexOf("<head>", 0);
			// Points past the closing tag. For "<html><head></head>", start is 6 and end is 12 + 7
			// = 19.
			val headEndIndex = htmlData.indexOf("</head>",0) + "</head>".length;
			
			val sb = StringBuilder();
			
			var htmlHeader = htmlData;
			if (headStartIndex != -1 && headEndIndex != -1 && headEndIndex > headStartIndex) {
				// The original head is removed here and re-added with the injected rules, so it is
				// never duplicated.
				htmlHeader = htmlHeader.removeRange(headStartIndex, headEndIndex);
			}
			
			var htmlBodyEnd ="</html>";
			if (!htmlData.contains("<html>")) {
				// Without an html tag, the document is built as html + head + body + closing tag.
				// Bare content gets a centred, margin-free body.
				sb.append("<html>").append( injectHead(htmlData, headStartIndex, headEndIndex) );
				
				var bodyNewGroup = htmlHeader;
				if( !bodyNewGroup.contains("<body>") ){
					bodyNewGroup = "<body style='padding:0;margin:0;text-align:center'>" + htmlHeader + "</body>";
				}
				sb.append(bodyNewGroup);
			} else {
				val newInjectedTag = "<html>" + injectHead(htmlData, headStartIndex, headEndIndex);
				// The whole document ends up in htmlBodyEnd, and sb stays empty.
				htmlBodyEnd = htmlHeader.replace("<html>",newInjectedTag);
			}
			return sb.append(htmlBodyEnd).toString();
		}
		
		/**
		 * Wraps static image to render full size
		 */
		fun wrapStaticImage(staticRes : String): String {
			// The URL sits inside a double-quoted attribute, so it is escaped: a&b"c becomes
			// a&amp;b&quot;c.
			val s = "<body style=\"margin: 0; padding: 0\"><img src=\"" + escapeAttribute(staticRes) + "\"></body>"
			return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/><style>img{position: absolute; top: 0; left: 0; width: 100%; height: 100%; object-fit: contain;}</style></head>" + s + "</html>";
		}
		
		/**
		 * Encodes a value for use inside a double-quoted html attribute.
		 */
		private fun escapeAttribute(value: String): String {
			// The length is only the initial capacity. The builder grows as entities are appended.
			val sb = StringBuilder(value.length)
			for (c in value) {
				when (c) {
					'&' -> sb.append("&amp;")
					'<' -> sb.append("&lt;")
					'>' -> sb.append("&gt;")
					'"' -> sb.append("&quot;")
					'\'' -> sb.append("&#39;")
					else -> sb.append(c)
				}
			}
			return sb.toString()
		}
	}
}
