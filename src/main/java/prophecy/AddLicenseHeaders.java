package prophecy;

import drjava.tools.AddLicenseHeader;

import java.io.File;
import java.io.IOException;

public class AddLicenseHeaders {

	public static void main(String[] args) throws IOException {
		String headerStart =
		"/*\n" +
		"(C) 2007 Jane Doe (jane.doe@mail.example)\n" +
		"This source file is part of Project Prophecy.\n" +
		"For up-to-date information, see http://www.project-site.example/prophecy\n\n" +
		"This source file is free software; you can redistribute it and/or\n" +
		"modify it under the terms of the GNU Lesser General Public\n" +
		"License as published by the Free Software Foundation, version 2.1.\n";
		String headerOld = headerStart + "\n*/\n\n";
		String header = headerStart + "*/\n\n";

		AddLicenseHeader als = new AddLicenseHeader(header);
		als.addOldHeader(headerOld);
		als.setExecute(true);
		// Scan paths are relative to the working directory, so this must run from the project
		// root, with Util and Matrix as sibling directories.
		als.scan(new File("src/main/java/prophecy"));
		als.scan(new File("../Util/src"));
		als.scan(new File("../Matrix/src"));
	}

}
