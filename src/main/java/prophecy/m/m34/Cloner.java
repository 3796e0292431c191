/*
 * Launches a second JVM running a given main class and reports progress through four ordered Steps
 * that a GUI can poll. start() spawns a background thread that opens a Father listener, builds a
 * VMStarter from the class path, starts the VM with a fatherport[...] argument, then blocks until
 * the contact flag is raised. Each stage marks its Step as success or failure, and a failure
 * records the error in Errors and skips the later stages.
 */
package prophecy.m.m34;

import drjava.util.Errors;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Flag;
import prophecy.m.m25.Step;
import prophecy.m.m25.Steps;
import prophecy.m.m26.ProphecyClassPath;
import prophecy.m.m33.Father;
import prophecy.m.m33.VM;
import prophecy.m.m33.VMStarter;

public class Cloner {

	private Steps steps = new Steps();
	private Step stepFather = new Step("Set up father socket");
	private Step stepEnv = new Step("Construct VM environment");
	private Step stepRun = new Step("Start VM");
	private Step stepWait = new Step("Wait for contact");
	private Class mainClass;

	public Cloner(Class mainClass) {
		this.mainClass = mainClass;
		steps.add(stepFather);
		steps.add(stepEnv);
		steps.add(stepRun);
		steps.add(stepWait);
	}

	public Steps getSteps() {
		return steps;
	}

	public void start() {
		new Thread() {
			public void run() {
				Flag contactFlag = new Flag();
				Father father;
				try {
					father = new Father();
					father.listen(contactFlag);
					stepFather.success("Listening on port " + father.getPort());
				} catch (Throwable e) {
					Errors.add(e);
					stepFather.failure(e);
					return;
				}
				VMStarter vmStarter;
				try {
					vmStarter = new VMStarter(ProphecyClassPath.get());
					stepEnv.success();
				} catch (Throwable e) {
					Errors.add(e);
					stepEnv.failure(e);
					return;
				}
				try {
					List<String> args = new ArrayList<String>();
					// The child reads this port back by parsing the text between "fatherport[" and
					// the final "]", as Restart3.main does.
					args.add("fatherport[" + father.getPort() + "]");
					VM vm = vmStarter.newVM(mainClass, args);
					// The new VM's output is passed on, so it never blocks on a full pipe.
					vm.copyOutTo(System.out);
					vm.copyErrTo(System.err);
					stepRun.success();
				} catch (Throwable e) {
					Errors.add(e);
					stepRun.failure(e);
					return;
				}
				try {
					contactFlag.waitUntilUp();
					stepWait.success();
				} catch (Throwable e) {
					Errors.add(e);
					stepWait.failure(e);
					return;
				}
			}
		}.start();
	}

	/**
	 * Delegates to Steps; Restart3 polls this once a second from a Swing timer.
	 */
	public boolean isDone() {
		return steps.isDone();
	}

}
