/*
 * Builds the training and contest image sets, creates the contestants and trains each one on
 * labelled clips, all from the constructor. runContest then scores every contestant on clips cut
 * from the contest images and keeps the winner. inspect draws the winner's answers over each
 * contest image, so it needs runContest to have run first; otherwise winner is null and clips are
 * coloured by their label instead.
 */
package prophecy.e.e10;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import prophecy.common.BayesParams;
import prophecy.common.InspectionUtil;
import prophecy.common.Subset;
import prophecy.common.SubsetTI;
import prophecy.common.Surface;
import prophecy.common.image.RGBImage;
import prophecy.e.e09.BallTrainingImages;
import prophecy.e.e09.TrainingImage;

public class E10 {

	private List<TrainingImage> trainingImages;
	private List<TrainingImage> contestImages;
	private List<E10Contestant> contestants = new ArrayList<E10Contestant>();
	private E10Contestant winner;
	private List<ImageVerbalizer> standardVerbalizers;

	{
		// The instance initializer runs before the constructor body, so the list exists when
		// makeContestants, including an override, is called from the constructor.
		standardVerbalizers = Arrays.asList(new ImageVerbalizer[] { new StandardVerbalizer() });
	}

	public static void main(String[] args) throws IOException {
		E10 e10 = new E10();
		e10.runContest();
		e10.inspect();
	}

	public E10() {
		// Images must be loaded before training, and contestants must exist before train loops
		// over them.
		makeImageSets();
		makeContestants();
		train();
	}

	public void runContest() {
		runContest(contestImages);
	}

	protected void makeContestants() {
		addContestant(makeChampion());

		// Arrays.asList gives a fixed-size list, so adding to it would throw; copying also keeps
		// the shared standard list unchanged.
		List<ImageVerbalizer> verbalizers = new ArrayList<ImageVerbalizer>(standardVerbalizers);
		verbalizers.add(new HVVerbalizer());
		contestants.add(new BayesContestant(new BayesParams(0.1), 0, verbalizers));
	}

	public void inspect() {
		inspect(contestImages, winner, "E10");
	}

	/**
	 * A null contestant makes getSurface colour each clip by its label rather than by the
	 * contestant's answer.
	 */
	public static void inspect(List<TrainingImage> contestImages, Subset<RGBImage> contestant, String title) {
		SpotBallParts contest = new SpotBallParts(contestImages);
		List<Surface> surfaces = new ArrayList<Surface>();
		for (int i = 0; i < contestImages.size(); i++) {
			surfaces.add(contest.getSurface(i, contestant));
		}
		InspectionUtil.inspect(title, surfaces);
	}

	private void runContest(List<TrainingImage> images) {
		SpotBallParts contest = new SpotBallParts(images);
		contest.addContestants(contestants);
		contest.run();
		winner = (E10Contestant) contest.getWinner();
	}

	private void train() {
		List<SubsetTI<RGBImage>> trainingData = getTrainingData();
		for (E10Contestant contestant : contestants)
			contestant.train(trainingData);
	}

	public List<SubsetTI<RGBImage>> getTrainingData() {
		return new SpotBallParts(trainingImages).getContestData();
	}

	/**
	 * Sweeps the Bayes parameter over 0.0, 0.1, 0.2, 0.3 and 0.4, giving five Bayes contestants
	 * beside Contestant1.
	 */
	private void makeContestants1() {
		contestants.add(new Contestant1());
		for (int i = 0; i < 5; i++) {
			contestants.add(new BayesContestant(new BayesParams(i * 0.1), 0, standardVerbalizers));
		}
	}

	/**
	 * Sweeps maxWords over 0, 5, …, 50, which gives eleven contestants; the first of them does no
	 * trimming.
	 */
	private void makeContestants2() {
		for (int i = 0; i <= 10; i++)
			contestants.add(new BayesContestant(new BayesParams(0.1), i * 5, standardVerbalizers));
	}

	public BayesContestant makeChampion() {
		return new BayesContestant(new BayesParams(0.1), 0, standardVerbalizers);
	}

	private void makeImageSets() {
		trainingImages = BallTrainingImages.get().getTrainingImages();
		contestImages = BallTrainingImages.get().getContestImages();
	}

	public E10Contestant getWinner() {
		return winner;
	}

	/**
	 * The anonymous subclass overrides makeContestants, so the constructor still loads the images
	 * but builds and trains only the champion, and get(0) returns it already trained.
	 */
	public static E10Contestant getBestClipAnalyzer() {
		return new E10() {
			@Override
			protected void makeContestants() {
				addContestant(makeChampion());
			}
		}.getContestants().get(0);
	}

	public List<E10Contestant> getContestants() {
		return contestants;
	}

	public void addContestant(E10Contestant contestant) {
		contestants.add(contestant);
	}

	public List<TrainingImage> getContestImages() {
		return contestImages;
	}

}
