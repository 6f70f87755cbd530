// Stand-in for the Bukkit server API's ChatColor: that API is not served here.
package org.bukkit;

public enum ChatColor {
	GRAY('7');
	
	private final char code;
	
	ChatColor(char code) {
		this.code = code;
	}
	
	// The alternate char before a colour or format code becomes the section sign
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fA-Fk-oK-OrR])", "\u00a7$1");
	}
	
	public String toString() {
		return "\u00a7" + code;
	}
}
