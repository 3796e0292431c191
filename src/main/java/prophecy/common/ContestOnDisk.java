/*
 * Names one stored contest by group and contest name, and hands loading and saving of the contest,
 * its info, its hall of fame and an open run to ContestUtil, always under the combined name from
 * getFullName.
 */
package prophecy.common;

public class ContestOnDisk<C extends Contest, A> {
	private String groupName;
	private String contestName;

	public ContestOnDisk(String groupName, String contestName) {
		this.groupName = groupName;
		this.contestName = contestName;
	}

	public ContestOnDisk(String name) {
		this.groupName = "";
		this.contestName = name;
	}

	public C load() {
		return (C) ContestUtil.loadContest(getFullName());
	}

	/**
	 * An empty group gives the bare contest name; group "g" and contest "c" give "g_c".
	 */
	public String getFullName() {
		return groupName.length() == 0 ? contestName : groupName + "_" + contestName;
	}

	public void save(C contest) {
		ContestUtil.saveContest(contest, getFullName());
	}

	public HallOfFame getHallOfFame() {
		return ContestUtil.loadHallOfFame(getFullName());
	}

	public Object getWinner() {
		return getHallOfFame().getWinner();
	}

	public OpenContestRun<A> getOpenContestRun() {
		return ContestUtil.getOpenContestRun(getFullName());
	}

	public ContestInfo getContestInfo() {
		return ContestUtil.loadContestInfo(getFullName());
	}

	public void saveContestInfo(ContestInfo contestInfo) {
		ContestUtil.saveContestInfo(contestInfo, getFullName());
	}

	/**
	 * getOpenContestRun loads the contest anew on each call, so the contestant is added to that
	 * fresh run and run there.
	 */
	public void addContestant(Object contestant) {
		OpenContestRun openContestRun = getOpenContestRun();
		openContestRun.addContestant(contestant);
		openContestRun.run();
	}

}
