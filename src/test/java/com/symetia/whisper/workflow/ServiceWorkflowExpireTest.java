/*
 * Publishes the expire-task web service as a JAX-WS endpoint on a free local port and calls it
 * over SOAP, after starting a project's workflow and backdating its Survey task. The test then
 * reads the task back through the console and checks that it timed out and that a timed-out mail
 * was written. The endpoint is stopped before those checks.
 */
package com.symetia.whisper.workflow;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import javax.xml.ws.Endpoint;

import org.jboss.seam.contexts.Lifecycle;
import org.junit.Test;

import com.symetia.whisper.session.ProjectFixture;

import host.ConsoleTestSupport;

/** Job 26: the expire-task web service, published as the console start publishes it and called over SOAP. */
public class ServiceWorkflowExpireTest extends ConsoleTestSupport {

	/**
	 * Returns the response body as text. For a status of 400 or more it reads the error stream,
	 * because getInputStream would throw there, so a SOAP fault's text reaches the assertion.
	 */
	private static String post(String address, String processId) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(address).openConnection();
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		try (OutputStream body = http.getOutputStream()) {
			body.write(("<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body><w:expireTask xmlns:w=\"http://workflow.whisper.symetia.com/\">"
					+ "<arg0>" + processId + "</arg0></w:expireTask></S:Body></S:Envelope>").getBytes("UTF-8"));
		}
		try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	@Test
	public void expireTaskTimesOutTheStartedTaskWithThatProcessId() throws Exception {
		ProjectFixture f = ProjectFixture.create();
		String project = f.project("PRG1.P100", true), survey = f.task(project, "Survey");
		run(LOGIN, "param projectId " + project, "call #{projectHome.startWorkflow}");
		// Setting both the expiry time and the scheduled end date in the past makes the INPROGRESS
		// Survey task overdue before the service is called.
		run(LOGIN, "param projectTaskId " + survey, "set #{projectTaskHome.instance.workflowExpiryTime} 2020-01-01",
				"set #{projectTaskHome.instance.scheduledEndDate} 2020-01-01", "call #{projectTaskHome.update}");
		int port;
		// Port 0 lets the system pick an unused port; the socket is closed at once so the endpoint
		// can bind that port.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		String address = "http://127.0.0.1:" + port + "/whisper/ServiceWorkflowExpire";
		Endpoint endpoint = Endpoint.create(new ServiceWorkflowExpire());
		// Each request runs on a new thread, and the Seam call on that thread is ended even when
		// the request throws.
		endpoint.setExecutor(command -> new Thread(() -> {
			try {
				command.run();
			} finally {
				Lifecycle.endCall();
			}
		}).start());
		endpoint.publish(address);
		try {
			assertContains(post(address, "0"), "<return>OK</return>");
			// The workflow process id of a started task equals its task id, as the engine test
			// shows, so the survey id names that task's process.
			assertContains(post(address, survey), "<return>OK</return>");
		} finally {
			// Stopped in finally so a failed assertion does not leave the port bound for later
			// tests in the same JVM.
			endpoint.stop();
		}
		assertContains(run(LOGIN, "show #{projectTaskList.getProjectTaskById(" + survey + ").timedOut}"), "timedOut}\ntrue\n");
		assertContains(ProjectFixture.mails(project), "Survey " + f.suffix + "\" of project " + project + " (Template " + f.suffix + ") is INPROGRESS and has timed out");
	}
}
