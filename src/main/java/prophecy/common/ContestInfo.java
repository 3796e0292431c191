package prophecy.common;

/** Notes kept with a stored contest, in contests/&lt;name&gt;.info.tree (see ContestUtil). */
public class ContestInfo {
}
