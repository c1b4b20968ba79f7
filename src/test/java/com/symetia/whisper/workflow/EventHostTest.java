package com.symetia.whisper.workflow;

import static org.junit.Assert.assertEquals;

import org.jboss.seam.Component;
import org.jboss.seam.contexts.Lifecycle;
import org.junit.Test;

import com.symetia.whisper.session.ProjectFixture;

import host.ConsoleTestSupport;

/** Job 25: the timer marks an overdue INPROGRESS task timed out and mails it once. */
public class EventHostTest extends ConsoleTestSupport {

	/** One tick of the timer eventHost started: the event in a call of its own on another thread, as the stand-in's timer raises it. */
	private static void tick() throws Exception {
		Thread timer = new Thread(() -> {
			Lifecycle.beginCall();
			try {
				Component.raiseEvent("timer.timeout");
			} finally {
				Lifecycle.endCall();
			}
		});
		timer.start();
		timer.join();
		Component.awaitAsynchronous();
	}

	@Test
	public void overdueTaskTimesOutAndIsMailedOnce() throws Exception {
		ProjectFixture f = ProjectFixture.create();
		String project = f.project("PRG1.P100", true), survey = f.task(project, "Survey");
		run(LOGIN, "param projectId " + project, "call #{projectHome.startWorkflow}");
		run(LOGIN, "param projectTaskId " + survey, "set #{projectTaskHome.instance.workflowExpiryTime} 2020-01-01", "call #{projectTaskHome.update}");
		tick();
		tick();
		String out = run(LOGIN, "show #{projectTaskList.getProjectTaskById(" + survey + ").timedOut}", "show #{projectTaskList.getProjectTaskById(" + survey + ").timedOutDate}");
		assertContains(out, "timedOut}\ntrue\n");
		assertEquals(1, ProjectFixture.mails(project).split("has timed out", -1).length - 1);
	}
}
