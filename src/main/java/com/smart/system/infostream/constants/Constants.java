/*
 * Holds string constants: three deep-link URIs, and a JavaScript function kept as source text that
 * pulls article text out of a loaded page. The function reads the page address, handles three
 * hard-coded hosts, and returns an object whose content field carries the text. Two hosts use the
 * first article element and return null content if it is missing; one joins its DIV children
 * without a class attribute, the other its P children. The third host joins P children of the
 * element with id news. Any other host gives null content, and a matched page with no matching
 * children gives an empty string.
 */
package com.smart.system.infostream.constants;

public class Constants {
	
	/**
	 * The three deep links share one scheme and host and differ only in their path.
	 */
	public static final String DP_VIDEO_DETAIL = "smartapp://prirera/customdetail";
	public static final String DP_DRAW_VIDEO = "smartapp://prirera/drawvideo";
	public static final String DP_SEARCH_DETAIL = "smartapp://prirera/searchdetail";
	
	/**
	 * 网页中执行的JS函数，按页面地址提取正文文本，返回 { "content": ... }
	 */
	public static final String WEB_PARSE_JS_FUNCTION = "function() {\n" +
			"        var url = window.location.href;\n" +
			"        console.log(\"url:\" + url);\n" +
			
			"        var content = \"\";\n" +
			"        if (url.includes(\"https://cpu.baidu.com/\")) {\n" +
			"            var articleElement = document.getElementsByTagName(\"article\")[0];\n" +
			"            if (articleElement == null || articleElement.childNodes == null) {\n" +
			"                console.log(\"article节点为null\");\n" +
			"                return { \"content\": null };\n" +
			"            }\n" +
			"            for (var i = 0; i < articleElement.childNodes.length; i++) {\n" +
			"                var child = articleElement.childNodes[i];\n" +
			"                var hasClassAttribute = child.nodeType == 1 && child.hasAttribute('class');\n" +
			"                console.log(\"nodeName:\" + child.nodeName + \", hasChildNodes:\" + child.hasChildNodes() + \", hasClassAttribute:\" + hasClassAttribute + \", textContent:\" + child.textContent);\n" +
			"                if (child.nodeName == \"DIV\" && !hasClassAttribute) {\n" +
			"                    content += child.textContent;\n" +
			"                }\n" +
			"            }\n" +
			"            return { \"content\": content };\n" +
			"        } else if (url.includes(\"https://4g.baizhan.net/\")) {\n" +
			"            var divNews = document.getElementById(\"news\");\n" +
			"            console.log(\"divNews:\" + divNews.nodeName);\n" +
			"            if (divNews) {\n" +
			"                if (divNews.childNodes != null) {\n" +
			"                    for (var i = 0; i < divNews.childNodes.length; i++) {\n" +
			"                        var child = divNews.childNodes[i];\n" +
			"                        if (child.nodeName == \"P\") {\n" +
			"                            console.log(\"nodeName:\" + child.nodeName + \", textContent:\" + child.textContent);\n" +
			"                            content += child.textContent;\n" +
			"                        }\n" +
			"                    }\n" +
			"                }\n" +
			"            }\n" +
			"            return { \"content\": content };\n" +
			"        } else if (url.includes(\"://open.toutiao.com\")) {\n" +
			"            var articleElement = document.getElementsByTagName(\"article\")[0];\n" +
			"            if (articleElement == null || articleElement.childNodes == null) {\n" +
			"                console.log(\"article节点为null\");\n" +
			"                return { \"content\": null };\n" +
			"            }\n" +
			"            for (var i = 0; i < articleElement.childNodes.length; i++) {\n" +
			"                var child = articleElement.childNodes[i];\n" +
			"                if (child.nodeName == \"P\") {\n" +
			"                    console.log(\"nodeName:\" + child.nodeName + \", textContent:\" + child.textContent);\n" +
			"                    content += child.textContent;\n" +
			"                }\n" +
			"            }\n" +
			"            return { \"content\": content };\n" +
			"        } else {\n" +
			"            return { \"content\": null };\n" +
			"        }\n" +
			"    }";
}
