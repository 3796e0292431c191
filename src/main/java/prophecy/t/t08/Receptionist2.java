/*
 * Runs the receptionist console as a TreeCLI: list prints the addresses, go takes an address, and
 * any input that matches no command is itself treated as an address. A known address is turned
 * into a dialoglet by the inherited makeDialoglet and the caller is handed to it. When that call
 * returns, the welcome message is printed again and the receptionist loop carries on.
 */
package prophecy.t.t08;

import drjava.util.ObjectUtil;
import drjava.util.Tree;
import drjava.util.TreeUtil;

import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;
import prophecy.t.t03.Receptionist;
import prophecy.t.t06.Cmd;
import prophecy.t.t06.TreeCLI;

/**
 * The updated T03 Receptionist, based on TreeCLI. To make this work, we have to add a generic Cmd
 * that handles invalid commands as addresses, and capture the 'welcome message' for later
 * reference.
 */
public class Receptionist2 extends Receptionist {
  public void takeCall(final SocketHandler handler) {
    welcomeMessage(handler);
    TreeCLI cli = new TreeCLI() {
      @Override
      public Cmd lookupCmd(Tree input) {
        // Where the parent finds no command, a new CmdQuickGo takes the input, so typing an
        // address alone works like go.
        Cmd cmd = super.lookupCmd(input);
        if (cmd == null) cmd = new CmdQuickGo();
        return cmd;
      }
    };
    cli.addStandardCmds();
    cli.addCmd(new CmdGo());
    cli.addCmd(new CmdList());
    cli.loop(handler);
  }

  private void welcomeMessage(SocketHandler handler) {
    handler.println("This is object server " + Tree.quoteString(serverName) + ". Please enter ? for help at any time.");
  }

  private class CmdList extends Cmd {
    public CmdList() {
      super("list");
    }

    @Override
    public void run(Tree cmd, SocketHandler handler) {
      handler.println(TreeUtil.objectToTree(getAddresses()).toString());
    }

  }

  private class CmdGo extends Cmd {
    public CmdGo() {
      super("go");
    }

    @Override
    public void run(Tree cmd, SocketHandler handler) {
      // Only the first argument is used, after unquote.
      String address = cmd.get(0).unquote();
      go(handler, address);
    }

  }

  public void go(final SocketHandler handler, String address) {
    if (address == null) return;
    Object obj = lookup(address);
    if (obj == null) {
      handler.println("Sorry, this address is unknown.");
    } else {
      SocketCallable dialoglet = makeDialoglet(obj);
      if (dialoglet == null) {
        handler.println("Sorry, " + address + " does not seem to take calls.");
        System.out.println("Failed: makeDialoglet " + ObjectUtil.nice(obj));
      } else {
        handler.println("OK, patching you through.");
        // Blocks until the nested dialoglet's call ends; the blank line and the welcome message
        // then mark the return to this console.
        dialoglet.takeCall(handler);
        handler.println("");
        welcomeMessage(handler);
      }
    }
  }

  private class CmdQuickGo extends Cmd {
    public CmdQuickGo() {
      super("");
    }

    @Override
    public void run(Tree cmd, SocketHandler handler) {
      // No command name was matched, so the string form of the whole input tree is used as the
      // address.
      String address = cmd.toString();
      go(handler, address);
    }

  }

}
