/*
 * Parses a UTF-8 properties stream line by line and records each key-value pair as an EQUALS
 * entry. Blank lines and lines starting with # or ! are skipped, and lines ending in a backslash
 * are joined. Escapes are decoded, and a dot in the key splits it into a coordinate and a sub-key.
 */
package app.shared;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.sytalin.pixelmon.core.ModInfo;

import lombok.SneakyThrows;

import net.minecraft.util.ResourceLocation;

public final class PropertiesLoader extends PackFile {
	protected PropertiesLoader(String name, ResourceLocation location) {
		super(name, location);
	}

	@Override
	public final String getExtension() {
		return ".properties";
	}

	@Override
	@SneakyThrows
	public final PackFile parse(String source, ResourceLocation location, InputStream stream) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
			int lineNumber = 0, continuedLines = 0;
			String line;
			
			while ((line = reader.readLine()) != null) {
				lineNumber++;
				
				if ((line = ModInfo.trimLeading(line)).isEmpty()) continue;
				
				if (line.startsWith("#") || line.startsWith("!")) continue;
				
				// Trailing whitespace after the final backslash is dropped first, so such a line is
				// continued too rather than ending in a lone backslash.
				for (;(line = ModInfo.trimTrailing(line)).endsWith("\\"); continuedLines++) {
					String nextLine = reader.readLine();
					lineNumber++;
					
					// At end of input an empty line is joined, which ends the loop.
					if (nextLine == null) {
						nextLine = "";
					}
					if ((nextLine = ModInfo.trimLeading(nextLine)).startsWith("#") || nextLine.startsWith("!")) continue;
					line = line.substring(0, line.length() - 1) + "\\n" + nextLine;
				}
				
				
				line = ModInfo.trimTrailing(line);
				StringBuilder builder = new StringBuilder();
				
				String key = null, subKey = null;
				
				// A colon separates key and value only when the line contains no '=' at all.
				boolean allowColon = !line.contains("=");
				
				for (int index = 0; index < line.length(); index++) {
					char ch;
					
					if ((ch = line.charAt(index)) == '\\') {
						// Backslash-n, -t, -r and -f become their control characters, and
						// backslash-u reads the four hex digits after the u. Other escaped
						// characters, such as backslash-=, are kept literally and never act as
						// separators.
						switch (ch = line.charAt(++index)) {
							case 'f':
								ch = '\f';
								break;
							case 'r':
								ch = '\r';
								break;
							case 't':
								ch = '\t';
								break;
							case 'u':
								try {
									index += 4;
									ch = (char)Integer.parseInt(line.substring(index - 3, index + 1), 16);
								} catch (IndexOutOfBoundsException | NumberFormatException ex) {
									throw new IOException("Malformatted escaped unicode character");
								}
								break;
							case 'n':
								ch = '\n';
						}
					} else if (key == null && (ch == '=' || allowColon && ch == ':')) {
						int dot;
						key = ModInfo.trimTrailing(builder.toString());
						
						// separate subkey from key
						if ((dot = key.indexOf('.')) >= 0) {
							subKey = key.substring(dot + 1);
							key = key.substring(0, dot);
						}
						builder = new StringBuilder();
						// Skips whitespace after the separator; the decrement offsets the for
						// loop's own increment.
						for (index++; index < line.length() && Character.isWhitespace(line.charAt(index)); index++);
						index--;
						
						continue;
					}
					builder.append(ch);
				}
				
				// A line without a separator throws IOException, which SneakyThrows lets escape
				// parse although it is undeclared.
				if (key == null)
					throw new IOException("Missing separator in line " + lineNumber);
				this.addEntry(lineNumber - continuedLines, source, location, key, subKey, PropertyOperator.EQUALS, builder.toString());

				// Reset so the next pair's line number is not shifted by this one's continuations.
				continuedLines = 0;
			}
			
			return this;
		}
	}
}
