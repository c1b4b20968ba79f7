/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.faces;

import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.jboss.seam.core.Expressions;

/**
 * Renders a view (a plain template under views/ on the class path, with #{...}) against the
 * contexts. Instead of a mail server, every rendered view is appended to the outbox file named by
 * the setting mail.outbox.file, and printed.
 */
public class Renderer {

	public static Renderer instance() {
		return new Renderer();
	}

	public String render(String viewId) {
		String template;
		try (InputStream in = Renderer.class.getClassLoader().getResourceAsStream("views" + viewId)) {
			if (in == null) {
				throw new IllegalArgumentException("No view " + viewId);
			}
			template = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		String text = Expressions.interpolate(template);
		String outbox = System.getProperty("mail.outbox.file");
		if (outbox != null) {
			try (Writer writer = new FileWriter(outbox, StandardCharsets.UTF_8, true)) {
				writer.write("=== " + viewId + "\n" + text + "\n");
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		System.out.println("rendered " + viewId + ":\n" + text.trim());
		return text;
	}
}
