package prophecy.e.e15;

import prophecy.common.ContestOnDisk;

/** Writes a file with the contest. */
public class SaveContest {
    /**
     * Shared with RunContest so that saving and running use the same "e15_real" store.
     */
    public static final ContestOnDisk e15real=new ContestOnDisk<>("e15_real");
    
    public static void main(String[] args) {
        e15real.save(new E15Contest());
    }
}
