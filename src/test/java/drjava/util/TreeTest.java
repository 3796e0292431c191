package drjava.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import prophecy.common.SubsetTI;
import prophecy.common.TrainableTrainer;
import prophecy.common.comments.Comment;

/** The Tree text form (one line, as the socket protocols need it) and TreeUtil's object/tree round trips. */
public class TreeTest {
    private static Tree again(Tree t) {
        String text = t.toString();
        assertFalse(text, text.contains("\n") || text.contains("\r"));
        return TreeUtil.textToTree(text);
    }

    @Test(timeout = 10000)
    public void textFormKeepsNamesValuesAndNullsOnOneLine() {
        String odd = "line 1\nline 2\r\t\"quoted\" back\\slash 'single' (a, b=c) \u00e9\u2028";
        double[] doubles = {0.1, 1.0 / 3, 1e-7, -2.5e300, Double.MIN_VALUE, Double.NaN, Double.NEGATIVE_INFINITY, 7.0};
        Tree t = new Tree("verify address").add(new Tree("#")).add(new Tree("null")).add(new Tree("42"))
            .add(new Tree("a(b)=c, 'd'")).add(Tree.string(odd)).add("url", "obj:socket[400]")
            .add("best", null).add("date", 1234567890123L).add("key with spaces", true)
            .setString("nothing", null).setString("text", "null").add("empty", "");
        for (int i = 0; i < doubles.length; i++)
            t.add("d" + i, doubles[i]);
        Tree u = again(t);
        assertTrue(u.toString(), TreeUtil.equal(t, u));
        assertTrue(u.nameIs("verify address"));
        assertEquals("#", u.get(0).getName());
        assertEquals("null", u.get(1).getName());
        assertEquals("42", u.get(2).getName());
        assertEquals("a(b)=c, 'd'", u.get(3).getName());
        assertEquals(odd, u.getString(4));
        assertEquals("obj:socket[400]", u.getString("url"));
        assertNull(u.getDouble("best"));
        assertEquals(1234567890123L, u.getLong("date"));
        assertEquals("true", u.getString("key with spaces"));
        assertNull(u.getString("nothing"));
        assertEquals("null", u.getString("text"));
        assertEquals("", u.getString("empty"));
        for (int i = 0; i < doubles.length; i++)
            assertEquals(Double.valueOf(doubles[i]), u.getDouble("d" + i));
        // a bare word prints bare (the receptionist reads addresses such as #4821 from it)
        assertEquals("#4821", new Tree("#4821").toString());
        assertEquals("getCommentCount", new Tree("getCommentCount").toString());
        assertEquals("x", Tree.parse(Tree.quoteString("x")).unquote());
        assertNull(TreeUtil.textToTree(""));
        assertNull(TreeUtil.textToTree("  "));
        // what a person types in a console
        Tree typed = Tree.parse(" try ( \"se cret\" ) ");
        assertTrue(typed.nameIs("try"));
        assertEquals("se cret", typed.getString(0));
        assertEquals(3, Tree.parse("sleep(3)").getInt(0));
    }

    @Test(timeout = 10000)
    public void objectsListsAndRawTreesComeBack() {
        // ToTree and a (Tree) constructor
        Comment c = (Comment) again(TreeUtil.objectToTree(new Comment("Ann <b>", "Hi\n\"you\""))).getObject();
        assertEquals("Ann &lt;b&gt;", c.getAuthorAsHtml());
        assertTrue(c.getTextAsHtml(), c.getTextAsHtml().contains("Hi\n"));

        // field by field, final fields and no no-argument constructor (saved inside contests)
        List<SubsetTI<String>> data = Arrays.asList(new SubsetTI<String>("ball", true), new SubsetTI<String>("wall", false));
        Tree t = again(TreeUtil.objectToTree(new TrainableTrainer(data)));
        Object back = TreeUtil.treeToObject(t);
        assertTrue(back instanceof TrainableTrainer);
        assertTrue(TreeUtil.equal(t, TreeUtil.objectToTree(back)));
        assertEquals("ball", ((SubsetTI<?>) TreeUtil.treeToObject(t.get("trainingData").get(0))).example);
        assertFalse(((SubsetTI<?>) TreeUtil.treeToObject(t.get("trainingData").get(1))).inSet);

        // lists: a nameless tree
        List<Object> list = TreeUtil.treeToList(again(TreeUtil.listToTree(Arrays.asList("a", 1, 2.5, null, Arrays.asList("x")))));
        assertEquals(Arrays.asList("a", 1, 2.5, null, Arrays.asList("x")), list);
        assertNull(TreeUtil.treeToObject(null));

        // a raw Tree is wrapped so it reads back as a Tree, even if it names a class that is gone
        Tree raw = Tree.parse("gone.Contestant(k=1)");
        Tree wrapped = again(TreeUtil.objectToTree(raw));
        assertTrue(TreeUtil.equal(raw, (Tree) TreeUtil.treeToObject(wrapped)));
    }
}
