-- Stand-in: schema and sample data of the Mirage project registry database (MariaDB), replacing
-- the real Mirage database behind the Mirage web service. Read by the stand-in MirageClient
-- (stubs/com/symetia/services/mirage/client), by Whisper's Mirage sync (UpdateMirageData) and by
-- the JPA unit "canrad" (entity com.symetia.mirage.model.Projectstbl).
-- Re-runnable: drops and recreates every table. Needs MySQL-family SQL (the column 3gfieldopsid,
-- and the HQL "group by alrd" under the default sql_mode without ONLY_FULL_GROUP_BY).

DROP TABLE IF EXISTS peopletbl;
DROP TABLE IF EXISTS functionstbl;
DROP TABLE IF EXISTS userstbl;
DROP TABLE IF EXISTS projectstbl;
DROP TABLE IF EXISTS programstbl;
DROP TABLE IF EXISTS canradnodetbl;

CREATE TABLE programstbl (
    programid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    programno VARCHAR(50) NOT NULL,
    enddate   DATETIME NULL,
    UNIQUE KEY programstbl_programno_uk (programno)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- The 51 columns mapped by com.symetia.mirage.model.Projectstbl. Columns mapped to Java
-- primitives (int, byte) are NOT NULL DEFAULT 0; alrd (the node code) and projectno are non-null.
CREATE TABLE projectstbl (
    projectid           INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    `3gfieldopsid`      INT NOT NULL DEFAULT 0,
    address             VARCHAR(255) NULL,
    alrd                VARCHAR(50)  NOT NULL,
    approvedrental      DECIMAL(19,2) NULL,
    areatypeid          INT NOT NULL DEFAULT 0,
    carriers            INT NOT NULL DEFAULT 0,
    cems                INT NOT NULL DEFAULT 0,
    council             VARCHAR(255) NULL,
    creatorid           INT NOT NULL DEFAULT 0,
    description         VARCHAR(1000) NULL,
    destownid           INT NOT NULL DEFAULT 0,
    enclosureid         INT NOT NULL DEFAULT 0,
    greenfield          INT NULL,
    ibccategoryid       INT NULL,
    ibccoverageid       INT NULL,
    ibcfloorarea        INT NULL,
    ibcinfrastructureid INT NULL,
    ibcnumberfloors     INT NULL,
    ibcnumfloors        INT NULL,
    ibcsharewithid      INT NULL,
    inactive            TINYINT NOT NULL DEFAULT 0,
    legacyid            VARCHAR(255) NULL,
    linkleadtime        INT NULL,
    linkleadunit        INT NULL,
    modifierid          INT NOT NULL DEFAULT 0,
    name                VARCHAR(255) NULL,
    NBATid              INT NOT NULL DEFAULT 0,
    NBATversion         INT NULL,
    neos                VARCHAR(255) NULL,
    newlink             INT NULL,
    parcel_id           VARCHAR(255) NULL,
    postcode            INT NULL,
    programid           INT NOT NULL DEFAULT 0,
    projectno           VARCHAR(50)  NOT NULL,
    property_name       VARCHAR(255) NULL,
    rentalcost          INT NULL,
    requiredapprovalid  INT NOT NULL DEFAULT 0,
    siteownerid         INT NULL,
    sitetypeid          INT NULL,
    smr3Gvalue          DECIMAL(19,2) NULL,
    structheight        DECIMAL(19,2) NULL,
    structureid         INT NOT NULL DEFAULT 0,
    suburbid            INT NULL,
    targetbscid         INT NOT NULL DEFAULT 0,
    targetdateprofileid INT NULL,
    telstraowned        INT NOT NULL DEFAULT 0,
    track3Gsiteno       VARCHAR(255) NULL,
    txactualcost        DECIMAL(19,2) NULL,
    txstatus            INT NOT NULL DEFAULT 0,
    WIPcommentid        INT NULL,
    KEY projectstbl_programid_ix (programid),
    KEY projectstbl_alrd_ix (alrd)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Node codes with their Canrad address (CR_NM_ADDRESS_V.ADDRESS_ID); joined by projectstbl.alrd = nodecode.
CREATE TABLE canradnodetbl (
    nodecode          VARCHAR(50) NOT NULL PRIMARY KEY,
    nodecodeaddressid INT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE userstbl (
    userid      INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    firstname   VARCHAR(100) NULL,
    lastname    VARCHAR(100) NULL,
    modifiedAGS VARCHAR(50)  NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE functionstbl (
    functionid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    function   VARCHAR(100) NOT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Who fills which function on which project.
CREATE TABLE peopletbl (
    peopleid   INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    projectid  INT NOT NULL,
    functionid INT NOT NULL,
    userid     INT NOT NULL,
    KEY peopletbl_projectid_ix (projectid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------------------------------------
-- Sample data. Whisper ids are PROGRAMNO.PROJECTNO: PRG1.P100, PRG1.P101, PRG2.P200.
-- ---------------------------------------------------------------------------------------------

INSERT INTO programstbl (programid, programno, enddate) VALUES
 (1, 'PRG1', '2027-06-30 00:00:00'),
 (2, 'PRG2', '2027-12-31 00:00:00');

INSERT INTO canradnodetbl (nodecode, nodecodeaddressid) VALUES
 ('SYDC01', 1001),
 ('PARA02', 1002),
 ('MELC03', 1003);

INSERT INTO projectstbl (projectid, programid, projectno, alrd, name, description, address, postcode,
                         creatorid, modifierid, inactive) VALUES
 (100, 1, 'P100', 'SYDC01', 'Sydney CBD capacity upgrade', 'Add a second carrier on sectors 1 and 2', '1 George Street, SYDNEY', 2000, 1, 1, 0),
 (101, 1, 'P101', 'PARA02', 'Parramatta tilt optimisation', 'Re-tilt all sectors after drive test', '20 Church Street, PARRAMATTA', 2150, 1, 1, 0),
 (200, 2, 'P200', 'MELC03', 'Melbourne Central new build', 'New rooftop site', '300 Collins Street, MELBOURNE', 3000, 2, 2, 0);

INSERT INTO userstbl (userid, firstname, lastname, modifiedAGS) VALUES
 (1, 'Alice', 'Nguyen',   'AGS1001'),
 (2, 'Bob',   'Smith',    'AGS1002'),
 (3, 'Carol', 'Jones',    'AGS1003'),
 (4, 'David', 'Brown',    'AGS1004');

INSERT INTO functionstbl (functionid, function) VALUES
 (1, 'PROJECT MANAGER'),
 (2, 'RADIO DESIGN OFFICER');

INSERT INTO peopletbl (projectid, functionid, userid) VALUES
 (100, 1, 1), (100, 2, 2),
 (101, 1, 1), (101, 2, 4),
 (200, 1, 3), (200, 2, 4);
