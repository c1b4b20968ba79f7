package host;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.BeforeClass;

/** Boots the program as the console start does and runs command scripts, each in a session of its own. */
public abstract class ConsoleTestSupport {
	/** Logs in as the users file's administrator. */
	protected static final String LOGIN = "set #{credentials.username} admin\nset #{credentials.password} admin\ncall #{identity.login}\n";

	@BeforeClass
	public static void boot() throws Exception {
		if (System.getProperty("workflow.expire.service.address") == null) {
			System.setProperty("workflow.expire.service.address", "");
		}
		Console.boot();
	}

	/** The console's output for the script's lines. */
	protected static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Console(new PrintStream(out, true, "UTF-8")).run(new BufferedReader(new StringReader(String.join("\n", lines))), true);
		return out.toString("UTF-8");
	}

	/** A name no earlier run used. */
	protected static String unique(String prefix) {
		return prefix + System.nanoTime();
	}

	protected static void assertContains(String output, String... expected) {
		for (String text : expected) {
			assertTrue("expected \"" + text + "\" in:\n" + output, output.contains(text));
		}
	}
}
